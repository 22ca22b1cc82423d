package com.fenvodor.raymanravingrabbids;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store and share pages; rating and liking are remembered by RatePrompt.
 */
public class RatingHelper {

	public static void openRatingPage(Activity AGame) {
		// Opens the store app at this package's own id.
		open(AGame, "market://details?id=" + AGame.getPackageName());
	}

	public static void rateApp(Activity AGame) {
		// Marked as rated before the page opens, so it counts even if the user backs out of the
		// store.
		RatePrompt.SetRated(AGame);
		openRatingPage(AGame);
	}

	/**
	 * Config.fbUrl is already encoded, so it goes into the share link as it is.
	 */
	public static void likeApp(Activity AGame) {
		RatePrompt.SetLiked(AGame);
		open(AGame, "https://www.facebook.com/sharer/sharer.php?u=" + Config.fbUrl);
	}

	public static void GetMore(Activity AGame) {
		// A "pub:" search lists the store entries for the publisher named in Config.moreUrl.
		open(AGame, "market://search?q=pub:" + Config.moreUrl);
	}

	private static void open(Activity AGame, String AUrl) {
		AGame.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AUrl)));
	}
}
