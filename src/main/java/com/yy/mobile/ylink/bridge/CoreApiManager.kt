package com.yy.mobile.ylink.bridge

/**
 * The APIs that the host app hands to the plug-in.
 */
class CoreApiManager private constructor() {

    private val mApis = HashMap<Class<*>, Any>()

    fun <T : Any> registerApi(cls: Class<T>, api: T) {
        mApis[cls] = api
    }

    fun <T : Any> getApi(cls: Class<T>): T? = mApis[cls]?.let { cls.cast(it) }

    companion object {
        private val INSTANCE = CoreApiManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
