package unnamed;

/**
 * 身份证信息: what the resident ID number itself tells (the gender), for 18- and 15-digit numbers.
 */
public class IdCardInfo {

    private final String idNumber;

    public IdCardInfo(String idNumber) {
        this.idNumber = idNumber == null ? "" : idNumber.trim();
    }

    /**
     * The sequence digit (17th of 18, last of 15) is odd for men: "1" = 男, "2" = 女; "" when the
     * number has neither length.
     */
    public String getGender() {
        int index;
        if (idNumber.length() == 18) {
            index = 16;
        } else if (idNumber.length() == 15) {
            index = 14;
        } else {
            return "";
        }
        return (idNumber.charAt(index) - '0') % 2 == 1 ? "1" : "2";
    }
}
