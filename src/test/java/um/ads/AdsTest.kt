/*
 * Checks the app's ad layer through AdManager's companion: Home's native ad and video preload, the
 * shared interstitial slot with its time gate in SharedPreferences, which SDK supplies banners and
 * rewarded videos, when rewards are paid, and the disable_ad switch. The video slot, the loading
 * flag and the SDK choice live in shared state rather than in a test instance. So each test clears
 * the video slot first, and the HMS test puts the MoPub choice back in a finally block. Keys such
 * as last_interstitial_ad_shown_time and disable_ad are written straight through SPUtils to steer
 * the code under test.
 */
package um.ads

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.huawei.nativead.RewardAdLoader
import app.ads.init.AdSdk
import app.ads.mopub.RewardedVideoManager
import app.ads2.AdManager
import app.resources.ViewIds
import com.blankj.utilcode.util.SPUtils
import com.huawei.hms.ads.banner.BannerView
import com.huawei.hms.ads.reward.RewardAd
import com.mopub.mobileads.MoPubRewardedVideos
import com.mopub.mobileads.MoPubView
import com.unblock.surf.vpn.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import um.AppTestBase
import um.ui.dialog.VipDialogActivity
import um.ui.home.HomeActivity

class AdsTest : AppTestBase() {
    /**
     * A getter, so each use fetches SPUtils.getInstance() afresh.
     */
    private val sp get() = SPUtils.getInstance()
    private val ads = AdManager.Companion
    private fun idle() = idleFor(0)

    /**
     * AdManager's video slot and loading flag are set on the class, so without this reset a video
     * loaded by one test would already be ready in the next.
     */
    @Before
    fun noVideo() {
        AdManager.setVideoAd(null)
        AdManager.setLoadingInProgress(false)
    }

    @Test
    fun homeShowsNativeAndInterstitialsAndPreloadsVideo() {
        val home = launch(HomeActivity::class.java)
        idle()
        val native = home.findViewById<FrameLayout>(ViewIds.adContainer).getChildAt(0)
        assertEquals("Title", native.findViewById<TextView>(R.id.native_ad_titleId).text.toString())
        assertTrue(ads.isVideoAdReady())
        // The global slot: a show before the load finishes does nothing; a last show in the future skips it.
        val ad = ads.createManager().loadInterstitialAd(home, "i", null, null, null)!!
        AdManager.setInterstitialAd(ad)
        ads.showCurrentInterstitial()
        idle()
        assertTrue(ad.isReady())
        // Now plus 3,600,000,000 ms, about 1000 hours ahead: now minus the last show is negative,
        // and the tap is expected to skip the interstitial and leave it ready.
        sp.put("last_interstitial_ad_shown_time", System.currentTimeMillis() + 3_600_000_000L)
        home.findViewById<View>(ViewIds.LineRl).performClick()
        assertTrue(ad.isReady())
        // 0 puts the last show at the epoch, so this tap shows the ad, which then reports not
        // ready and stores a fresh time.
        sp.put("last_interstitial_ad_shown_time", 0L)
        home.findViewById<View>(ViewIds.LineRl).performClick()
        idle()
        assertFalse(ad.isReady())
        assertTrue(sp.getLong("last_interstitial_ad_shown_time") > 0)
    }

    @Test
    fun bannerAndVideoComeFromTheSdkTheFlagPicks() {
        val activity = launch(VipDialogActivity::class.java)
        // Loads a banner into a new FrameLayout, idles, and returns the view the SDK added as its
        // first child.
        fun banner(): View = FrameLayout(app).also { ads.createManager().loadBanner(it, "b", null); idle() }.getChildAt(0)
        var rewards = 0
        assertTrue(banner() is MoPubView)
        useHms(true)
        // The finally restores MoPub even if an assertion fails, as AdSdk.instance outlives this
        // test.
        try {
            assertTrue(banner() is BannerView)
            ads.requestVideoAd()
            idle()
            ads.showVideoAd(activity) { rewards++ }
            idle()
        } finally {
            useHms(false)
        }
        assertEquals(1, rewards)
    }

    @Test
    fun rewardOnlyAfterTheVideoCompletes() {
        val activity = launch(VipDialogActivity::class.java)
        var rewards = 0
        // early=true comes first: the video closed early must leave rewards at 0, then the
        // completed one raises it to 1, since the count runs across both rounds.
        for (early in listOf(true, false)) {
            // Clears the slot each round so requestVideoAd loads a fresh video.
            noVideo()
            ads.requestVideoAd()
            idle()
            if (early) MoPubRewardedVideos.closeNextEarly()
            ads.showVideoAd(activity) { rewards++ }
            idle()
            assertEquals(if (early) 0 else 1, rewards)
        }
    }

    @Test
    fun aLoaderShownAgainRewardsOnlyACompletedVideo() {
        val activity = launch(VipDialogActivity::class.java)
        val mopub = RewardedVideoManager.create()
        val loaders: RewardAdLoader.Companion = RewardAdLoader.Companion // the Java field, not its class
        val hms = loaders.create()
        var rewards = 0
        // The completed round pays each loader once, 2 in all; the second round reloads the same
        // two loaders and closes both early, so the total must stay 2.
        for (early in listOf(false, true)) {
            mopub.load("v")
            hms.load(app, "v", null, null)
            idle()
            if (early) {
                MoPubRewardedVideos.closeNextEarly()
                RewardAd.closeNextEarly()
            }
            mopub.show { rewards++ }
            hms.show(activity) { rewards++ }
            idle()
            assertEquals(2, rewards)
        }
    }

    @Test
    fun noAdLoadsOrShowsWhileDisabled() {
        val activity = launch(VipDialogActivity::class.java)
        // Loaded before disable_ad is set, so there is an existing ad to offer to showInterstitial
        // below.
        val ad = ads.createManager().loadInterstitialAd(activity, "i", null, null, null)!!
        idle()
        sp.put("disable_ad", true)
        val m = ads.createManager()
        assertNull(m.loadBanner(FrameLayout(app), "b", null))
        assertNull(m.loadNative(FrameLayout(app), null, "n", null))
        assertNull(m.loadInterstitialAd(activity, "i", null, null, null))
        assertNull(m.loadVideo("v", null, null))
        ads.showInterstitial(ad)
        idle()
        // Still ready: the earlier ad was not shown while disabled.
        assertTrue(ad.isReady())
    }

    /**
     * Clears initialized and initializing on the shared AdSdk instance so initialize runs again
     * with the new flag; true gives HMS banners, false MoPub ones.
     */
    private fun useHms(on: Boolean) {
        AdSdk.setInitialized(AdSdk.instance, false)
        AdSdk.setInitializing(AdSdk.instance, false)
        AdSdk.initialize(app, on)
        idle()
    }
}
