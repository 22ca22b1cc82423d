/* Stand-in for an ad SDK, which no package registry serves: it keeps what was asked of it and shows no ad. */
package com.pad.android.xappad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdController {
	/** Every request made of any controller, as "what id", in order. */
	public static final List<String> REQUESTS = new ArrayList<String>();

	private final String mAdId;

	public AdController(final Context pContext, final String pAdId) {
		mAdId = pAdId;
	}

	public void loadNotification() { REQUESTS.add("notification " + mAdId); }
	public void loadIcon() { REQUESTS.add("icon " + mAdId); }
}
