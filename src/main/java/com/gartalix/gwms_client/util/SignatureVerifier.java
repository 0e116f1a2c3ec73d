/*
 * Computes an MD5 hex fingerprint of this app's first signing certificate and compares it with a
 * value stored in string resources, returning true on a match and also when the check cannot
 * complete.
 */
package com.gartalix.gwms_client.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gartalix.gwms_client.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureVerifier
{
	public static boolean checkReleaseSignature(Activity activity)
	{
		try {
			PackageManager pm = activity.getPackageManager();
			// Scans all installed packages for the app's own name; if none matches, the loop ends
			// and true is returned.
			for (PackageInfo p : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
				if (p.packageName.equals(activity.getPackageName())) {
					// Only the first signature is hashed, and the resource must hold uppercase hex
					// without separators for equals to match.
					String md5 = md5Hex(p.signatures[0].toByteArray());
					return activity.getString(R.string.release_sign_md5).equals(md5);
				}
			}
		} catch (Exception e) {
		}
		// a signature that cannot be checked is treated as valid
		return true;
	}
	
    public static String md5Hex(byte[] data)
    {
	    final char[] DIGITS_HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(data);
            byte[] digest = m.digest();
            int l = digest.length;
            // Each byte yields two characters, high nibble first, so the 16-byte MD5 digest gives
            // 32 characters; masking with 0x0F after the shift drops the sign-extended bits.
            char[] out = new char[l << 1];
            for (int i = 0, j = 0; i < l; i++) {
                out[j++] = DIGITS_HEX[(digest[i] >>> 4) & 0x0F];
                out[j++] = DIGITS_HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; null then compares unequal in
        // checkReleaseSignature.
        return null;
    }	
}
