package unnamed;

import com.qualavia.healthcard.R;

/**
 * Card background of a bank in the bank-card list, by the bank's organisation code (corp_org).
 */
public class BankLogos {

    /**
     * ICBC, ABC, BOC and CCB have their own background; any other bank gets the plain one.
     */
    public static int getBankLogo(String corpOrg) {
        if ("ICBC".equals(corpOrg)) {
            return R.drawable.bank_bg_icbc;
        } else if ("ABC".equals(corpOrg)) {
            return R.drawable.bank_bg_abc;
        } else if ("BOC".equals(corpOrg)) {
            return R.drawable.bank_bg_boc;
        } else if ("CCB".equals(corpOrg)) {
            return R.drawable.bank_bg_ccb;
        }
        return R.drawable.bank_bg_default;
    }
}
