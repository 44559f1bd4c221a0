/*
 * Keeps the attached view, which is null before attachView and after detachView.
 */
package com.yy.mobile.mvp

open class MvpPresenter<V : MvpView> {

    var view: V? = null
        private set

    open fun attachView(mvpView: V?) {
        view = mvpView
    }

    open fun detachView() {
        view = null
    }

    open fun onDestroy() {}
}
