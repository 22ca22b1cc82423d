package com.fenvodor.raymanravingrabbids.WP;

import com.fenvodor.raymanravingrabbids.LiveWallpaperService;

/**
 * The wallpaper service under the name MainActivity.GameWP asks the wallpaper picker for.
 */
public class DFEAOSAFE5B29B3A31A447BC87616A149165D1AF extends LiveWallpaperService {
}
