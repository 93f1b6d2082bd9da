package unnamed;

import java.util.Locale;

/**
 * A smart pen's Bluetooth address as shown to the user: upper case, in colon-separated pairs.
 */
public class AddressFormatter {

    public static String formatAddress(String address) {
        if (address == null) {
            return "";
        }
        String hex = address.replace(":", "").replace("-", "").toUpperCase(Locale.US);
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (formatted.length() > 0) {
                formatted.append(':');
            }
            formatted.append(hex, i, Math.min(hex.length(), i + 2));
        }
        return formatted.toString();
    }
}
