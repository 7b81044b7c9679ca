/*
 * Subscribes a request on the IO scheduler and delivers its results on the Android main thread, so
 * subscriber callbacks and dialog dismissal run there.
 */
package com.zennedor.baselib.http

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object HttpRequest {

    fun <T> send(
        observable: Observable<T>,
        subscriber: BaseObservableSubscriber<T>
    ) {
        observable.compose {
            it.subscribeOn(Schedulers.io())    //需要执行在IO线程
                .observeOn(Schedulers.single())
                .doOnSubscribe {    //预先加载
                }
                .observeOn(AndroidSchedulers.mainThread())
        }.subscribe(subscriber)
    }
}
