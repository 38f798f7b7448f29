// Host fix for Robolectric (the stand-in for a device): see the class comment.
package com.zallario.host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * A device's getIdentifier skips a leading '@' ("@raw/audi"), Robolectric's port of the lookup does
 * not. This shadow drops it so that the host finds what a device finds. Registered in
 * robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 35)
public class ShadowRawLookup extends ShadowArscAssetManager14 {

	@Implementation
	protected static int nativeGetResourceIdentifier(long ptr, String name, String defType, String defPackage) {
		String plain = name.startsWith("@") ? name.substring(1) : name;
		return ShadowArscAssetManager10.nativeGetResourceIdentifier(ptr, plain, defType, defPackage);
	}
}
