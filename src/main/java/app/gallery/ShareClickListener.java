/*
 * Opens the share screen for the tapped video. It records the position in the adapter, flags the
 * shared data as coming from the album, and starts Share1 with the video's file path as the text
 * extra. If the Album screen has an interstitial ad loaded, the ad is shown right after and a
 * shared flag records that.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Album;
import com.obdeMex.videostatusmaker.videostatusapp.Share1;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ShareClickListener implements View.OnClickListener {
   public final VideoAdapter adapter;
   public final int position;

   public ShareClickListener(VideoAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public void onClick(View view) {
      this.adapter.selectedPosition = this.position;
      this.adapter.data.openedFromAlbum = Boolean.TRUE;
      Intent intent = new Intent(this.adapter.activity, Share1.class);
      intent.setFlags(268435456);
      intent.addFlags(67108864);
      intent.putExtra("android.intent.extra.TEXT", this.adapter.videos.get(this.adapter.selectedPosition).filePath);
      this.adapter.activity.startActivity(intent);
      InterstitialAd interstitialAd = Album.interstitialAd;
      if(interstitialAd != null) {
         interstitialAd.show(this.adapter.activity);
         GetDatas.interstitialShowing = true;
      }

   }
}
