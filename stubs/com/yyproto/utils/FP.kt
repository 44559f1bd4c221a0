// Stand-in for the protocol SDK's FP helpers: only empty() is called.
package com.yyproto.utils

object FP {

    @JvmStatic
    fun empty(s: CharSequence?) = s == null || s.isEmpty()
}
