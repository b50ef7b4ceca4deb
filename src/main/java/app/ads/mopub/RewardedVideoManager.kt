/*
 * Wraps MoPub rewarded video loading and showing behind one instance that remembers the last
 * placement id. load() installs a listener that reports load success or failure, then requests a
 * video. show() installs its own listener in place of that one, records completion, and calls the
 * reward callback only when the ad closes after a completed view. isReady() asks MoPub whether a
 * video is loaded for the stored placement, so show() does nothing until load() has stored an id
 * and a video is available.
 */
package app.ads.mopub

import com.blankj.utilcode.util.LogUtils
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos

class RewardedVideoManager private constructor() {
	private var placementId: String? = null
	/**
	 * Set in onRewardedVideoCompleted and read in onRewardedVideoClosed; reset on each show() so a
	 * completion from an earlier showing does not grant a new reward.
	 */
	private var rewardGranted = false

	companion object Factory {
		fun create(): RewardedVideoManager = RewardedVideoManager()
	}

	fun load(placementId: String, onLoaded: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {

		// Without an initialized SDK this returns silently: placementId keeps its old value and
		// neither callback fires.
		if (!MoPub.isSdkInitialized()) {
			return
		}

		this.placementId = placementId

		// MoPub holds one rewarded video listener, and show() sets its own, so onLoaded and
		// onFailed only fire for loads finishing before that.
		MoPubRewardedVideos.setRewardedVideoListener(object : MoPubRewardedVideoListener {
			override fun onRewardedVideoClicked(adUnitId: String) {
				LogUtils.d("onRewardedVideoClicked")
			}

			override fun onRewardedVideoClosed(adUnitId: String) {
				LogUtils.d("onRewardedVideoClosed")
			}

			override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
				LogUtils.d("onRewardedVideoCompleted")
			}

			override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
				LogUtils.e("onRewardedVideoLoadFailure: $errorCode")
				onFailed?.invoke()
			}

			override fun onRewardedVideoLoadSuccess(adUnitId: String) {
				LogUtils.d("onRewardedVideoLoadSuccess")
				onLoaded?.invoke()
			}

			override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
				LogUtils.e("onRewardedVideoPlaybackError: $errorCode")
			}

			override fun onRewardedVideoStarted(adUnitId: String) {
				LogUtils.d("onRewardedVideoStarted")
			}
		})

		MoPubRewardedVideos.loadRewardedVideo(placementId)
	}

	fun isReady(): Boolean {
		// Stays false until load() has stored a placement id.
		placementId?.let {
			return MoPubRewardedVideos.hasRewardedVideo(it)
		}
		return false
	}

	fun show(rewarded: (() -> Unit)? = null) {

		if (isReady() && placementId != null) {
			rewardGranted = false

			MoPubRewardedVideos.setRewardedVideoListener(object : MoPubRewardedVideoListener {
				override fun onRewardedVideoClicked(adUnitId: String) {
					LogUtils.d("onRewardedVideoClicked")
				}

				override fun onRewardedVideoClosed(adUnitId: String) {
					LogUtils.d("onRewardedVideoClosed")
					// A close with no prior completion, such as a video left early, calls nothing.
					if (rewardGranted) {
						rewarded?.invoke()
					}
				}

				override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
					LogUtils.d("onRewardedVideoCompleted")
					rewardGranted = true
				}

				override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
					LogUtils.e("onRewardedVideoLoadFailure: $errorCode")
				}

				override fun onRewardedVideoLoadSuccess(adUnitId: String) {
					LogUtils.d("onRewardedVideoLoadSuccess")
				}

				override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
					LogUtils.e("onRewardedVideoPlaybackError: $errorCode")
				}

				override fun onRewardedVideoStarted(adUnitId: String) {
					LogUtils.d("onRewardedVideoStarted")
				}
			})

			MoPubRewardedVideos.showRewardedVideo(this.placementId!!)
		}
	}

	fun release() {

	}
}
