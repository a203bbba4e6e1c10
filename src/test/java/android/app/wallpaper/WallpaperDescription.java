package android.app.wallpaper;

/**
 * Test host gap: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * method signatures, and the SDK 35 jar lacks it, so loading the shadow fails without it.
 */
public final class WallpaperDescription {
}
