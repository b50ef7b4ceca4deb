package app.ads.huawei.nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.VideoOperator
import com.huawei.hms.ads.nativead.DislikeAdListener
import com.huawei.hms.ads.nativead.MediaView
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView

/**
 * Loads one native ad at a time and renders it into a container the caller supplies. Instances are
 * made only through Factory.create().
 */
class NativeAdManager private constructor() {
	private var nativeAd: NativeAd? = null

	companion object Factory {
		fun create(): NativeAdManager = NativeAdManager()
	}

	// for AdView
	private fun renderAd(context: Context, parent: ViewGroup, adViewBinder: AdViewIds, nativeAd: NativeAd) {

		// The root of layoutId must be a NativeView, or this cast throws. It is inflated with no
		// parent, so the view is attached later in addView.
		val nativeView = LayoutInflater.from(context).inflate(adViewBinder.layoutId, null) as NativeView
		val mediaView = nativeView.findViewById<MediaView>(adViewBinder.mediaId)
		val adTitle = nativeView.findViewById<TextView>(adViewBinder.titleId)
		val adSource = nativeView.findViewById<TextView>(adViewBinder.sourceId)
		val callToAction = nativeView.findViewById<Button>(adViewBinder.callToActionId)

		val mediaContent = nativeAd.mediaContent
		mediaView.mediaContent = mediaContent
		nativeView.mediaView = mediaView

		adTitle.text = nativeAd.title ?: ""
		nativeView.titleView = adTitle

		adSource.text = nativeAd.adSource ?: ""
		nativeView.adSourceView = adSource

		callToAction.text = nativeAd.callToAction ?: ""
		nativeView.callToActionView = callToAction

		// Called after every asset view is assigned, so the ad is bound with its title, source,
		// call-to-action and media views already in place.
		nativeView.setNativeAd(nativeAd)
		// Clears the container first, so a later load replaces the earlier ad view instead of
		// stacking a second one.
		parent.removeAllViews()
		parent.addView(nativeView)
	}

	fun loadAd(context: Context, parent: ViewGroup, adViewBinder: AdViewIds, adId: String, onLoaded: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {

		val builder = NativeAdLoader.Builder(context, adId)

		builder.setNativeAdLoadedListener(object : NativeAd.NativeAdLoadedListener {
			override fun onNativeAdLoaded(nativeAd: NativeAd) {
				LogUtils.d("onNativeAdLoaded")
				// Kept so that destroy() can release the most recently loaded ad. The ad it replaces
				// is released here.
				this@NativeAdManager.nativeAd?.destroy()
				this@NativeAdManager.nativeAd = nativeAd
				this@NativeAdManager.nativeAd?.let { ad ->
					// Display a native ad.
					renderAd(context, parent, adViewBinder, ad)

					// Remove the ad view once the user dislikes the ad.
					ad.setDislikeAdListener(object : DislikeAdListener {
						override fun onAdDisliked() {// Call this method when an ad is disliked.
							parent.removeAllViews()
							LogUtils.d("onAdDisliked")
						}
					})

					// The lifecycle listener is attached only when the ad actually carries video.
					if (ad.videoOperator != null && ad.videoOperator!!.hasVideo()) {

						// Set a video playback status listener.
						ad.videoOperator!!.setVideoLifecycleListener(object : VideoOperator.VideoLifecycleListener() {
							override fun onVideoEnd() {
								// Indicate that video playback ends.
								LogUtils.d("onVideoEnd")
							}

							override fun onVideoMute(isMute: Boolean) {
								// Indicate that the MuteButton status changes.
								LogUtils.d("onVideoMute")
							}

							override fun onVideoPause() {
								// Call this method when video playback pauses.
								LogUtils.d("onVideoPause")
							}

							override fun onVideoPlay() {
								// Call this method when video playback resumes.
								LogUtils.d("onVideoPlay")
							}

							override fun onVideoStart() {
								// Call this method when video playback starts.
								LogUtils.d("onVideoStart")
							}
						})
					}
				}

				// Runs after rendering, so the ad view is already in the parent when onLoaded
				// fires.
				onLoaded?.invoke()

			}
		})

		val adListener = object : AdListener() {
			override fun onAdClicked() {
				// Called when a user taps an ad.
				LogUtils.d("onAdClicked")
			}

			override fun onAdClosed() {
				// Called when an ad is closed.
				LogUtils.d("onAdClosed")
			}

			override fun onAdFailed(errorCode: Int) {
				// Called when an ad fails to be loaded.
				LogUtils.e("onAdFailed code: $errorCode")
				// Load failure is reported only through this callback. Success comes through
				// NativeAdLoadedListener, not onAdLoaded.
				onFailed?.invoke()
			}

			override fun onAdImpression() {
				// Called when an ad is displayed.
				LogUtils.d("onAdImpression")
			}

			override fun onAdLeave() {
				// Called when a user exits an app.
				LogUtils.d("onAdLeave")
			}

			override fun onAdLoaded() {
				// Called when an ad is loaded successfully.
				LogUtils.d("onAdLoaded")
			}

			override fun onAdOpened() {
				// Called when an ad is opened.
				LogUtils.d("onAdOpened")
			}
		}

		val nativeAdLoader = builder.setAdListener(adListener).build()
		nativeAdLoader.loadAd(AdParam.Builder().build())
	}

	fun destroy() {
		// Does nothing if no ad has loaded yet.
		nativeAd?.destroy()
	}

}
