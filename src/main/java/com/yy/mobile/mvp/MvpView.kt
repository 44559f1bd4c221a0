/*
 * Marker interface with no members that bounds what a presenter attaches.
 */
package com.yy.mobile.mvp

interface MvpView
