package android.app.wallpaper;

/**
 * Stand-in for the Android 16 class that Robolectric's WallpaperManager shadow names in a method
 * for SDK 36; without it that shadow can't be loaded on SDK 35. No code calls it.
 */
public final class WallpaperDescription {
}
