/*
 * Keeps at most one rewarded ad ready for Unity. OnStart initializes the Mobile Ads SDK, and Init
 * stores the ad unit id and starts a load. Every load is posted to the UI thread through
 * createAndLoadRewardedAd, and the held ad, the in-flight flag and the attempt counter gate
 * whether a new one starts. ShowRewardAD shows the held ad, tells Unity when the reward is earned,
 * and reloads once the ad is dismissed. With no ad it reports ADMOB_NOTLOADED instead.
 */
package com.mivodor.touhou;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class GoogleAdMob {

    static String TAG = Config.LOG_TAG;

    /**
     * Null when no ad is ready. It is set on load success and cleared when the ad fails to show or
     * is dismissed, so a shown ad is never shown twice.
     */
    RewardedAd mRewardedVideoAd;

    private String m_rewardID = "";

    /**
     * Set while a load is in flight, so that no second load starts before it answers.
     */
    private   boolean m_isLoading = false;
    /**
     * Counts load attempts since the last successful load, which resets it to 0.
     */
    private  int m_tryLoadCount = 0;

    public GoogleAdMob()
    {
    }

    public void OnStart() {
        MobileAds.initialize(Export.smActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.v(TAG, "MobileAds.initialize");
            }
        });
    }

    public  void Init(String appid,String rewardid)
    {
        m_rewardID = rewardid;
        createAndLoadRewardedAd();
    }

    private void doCreateAndLoadRewardedAd() {
        // A load starts only when no ad is held and none is in flight.
        if (!m_isLoading && (mRewardedVideoAd == null || !IsLoaded()) ) {
            m_isLoading = true;
            // Counted before the request, so a failure retries only while the count is 1 to 7; the
            // 8th straight failure leaves it at 8 and ends the chain. A later call from
            // ShowRewardAD or from a dismissal raises it to 9 and tries once with no retry, and so
            // on, until a success resets it.
            m_tryLoadCount = m_tryLoadCount + 1;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(Export.smActivity, m_rewardID, adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(TAG, "onAdLoaded failed " +  m_tryLoadCount + " error:" + loadAdError.getMessage());
                    mRewardedVideoAd = null;
                    // Cleared before the retry, because doCreateAndLoadRewardedAd skips any call
                    // while the flag is set.
                    m_isLoading = false;
                    //  try next
                    if (m_tryLoadCount < 8) {
                        createAndLoadRewardedAd();
                    }
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    mRewardedVideoAd = rewardedAd;
                    Log.d(TAG, "onAdLoaded");
                    m_isLoading = false;
                    m_tryLoadCount = 0;
                }
            });
        }
    }

    /**
     * Posts the load to the UI thread, so a load starts there whichever thread the caller is on.
     */
    final void createAndLoadRewardedAd() {
       Export.smActivity.runOnUiThread(
                () -> doCreateAndLoadRewardedAd()
        );
    }

    public boolean IsLoaded()
    {
        return mRewardedVideoAd != null ;
    }

    public void ShowRewardAD() {

        Export.smActivity.runOnUiThread(
                () -> {
                    Log.v(TAG,"ShowRewardAD isloaded:" + IsLoaded());
                    // With no ad, Unity is told ADMOB_NOTLOADED and a new load starts unless one is
                    // in flight.
                    if (IsLoaded()) {
                        // The callback is set before show so that failure and dismissal events can
                        // clear the held ad.
                        mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "onAdShowedFullScreenContent");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG,"onAdFailedToShowFullScreenContent " + adError.getMessage());
                                // A failed show clears the ad without starting a new load; the
                                // next ShowRewardAD then reports ADMOB_NOTLOADED and starts one.
                                mRewardedVideoAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mRewardedVideoAd = null;
                                Log.d(TAG, "onAdDismissedFullScreenContent");
                                createAndLoadRewardedAd();
                            }
                        });
                        mRewardedVideoAd.show(Export.smActivity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d(TAG, "The user earned the reward.");

                                // Unity hears ADMOB_VIDEO_END only when the reward is earned;
                                // closing the ad early sends nothing.
                                Export.CallUnitySendMessage(Export.ADMOB_VIDEO_END, "");
                            }
                        });
                    } else {
                        Export.CallUnitySendMessage(Export.ADMOB_NOTLOADED, "");
                        createAndLoadRewardedAd();
                    }
                }
        );
    }

    public void onResume() {
        if(mRewardedVideoAd== null)
        {

        }
    }

    public void onPause() {
        if(mRewardedVideoAd == null)
        {

        }
    }

    public void onDestroy() {
        if(mRewardedVideoAd == null)
        {

        }
    }

}
