package utils;

import java.io.IOException;

/**
 * Checks a purchase's signature against the store's public key for this app. That key is not in
 * the first commit and no setting supplies one, so no purchase is valid.
 */
public final class ToastUtils {
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        return false;
    }
}
