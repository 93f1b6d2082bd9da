package unnamed;

/**
 * What hosts a PayPasswordView: closed once the six digits are in or the keyboard is hidden.
 */
public interface PayPassword {

    void dismiss();
}
