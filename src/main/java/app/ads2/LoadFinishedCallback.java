/*
 * Wraps the caller's completion callback for a shown rewarded video. It clears AdManager's loading
 * flag first and then runs the wrapped callback; when the callback is null, it only clears the
 * flag.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadFinishedCallback extends Lambda implements Function0 {
    final  Function0 callback;

    LoadFinishedCallback(Function0 onCompleted) {
        super(0);
        this.callback = onCompleted;
    }

    @Override
    public Object invoke() {
        onLoadFinished();
        return Unit.INSTANCE;
    }

    public final void onLoadFinished() {
        AdManager.setLoadingInProgress(false);
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
