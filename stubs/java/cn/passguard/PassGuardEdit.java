// Stand-in for the PassGuard secure keyboard SDK (cn.passguard.PassGuardEdit): a password field
// typed on the system keyboard. The licence is kept as given; this stand-in makes no key and has
// no way around the SDK's licence check, it simply has no secure keyboard of its own.
// getRSAAESCiphertext() encrypts with the keys the app sets:
//  - a public key (setPublicKey, Base64 X.509 RSA key, PEM lines allowed): a fresh AES-128 key
//    encrypts the text (AES/ECB/PKCS5Padding), RSA/ECB/PKCS1Padding encrypts that key; the answer
//    is Base64 of the RSA block followed by the AES ciphertext;
//  - else a cipher key (setCipherKey) of 16, 24 or 32 bytes: AES/ECB/PKCS5Padding with it, Base64;
//  - else, or after setEncrypt(false), the text as typed;
// empty text gives an empty result.
package cn.passguard;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PassGuardEdit extends EditText {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static String license;
    private static boolean noOff;

    private String cipherKey;
    private String publicKey;
    private boolean encrypt = true;
    private String matchRegex;
    private String inputRegex;
    private int maxLength = -1;
    private boolean keyboardShowing;
    private doAction hideAction;

    public PassGuardEdit(Context context) {
        super(context);
        init();
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PassGuardEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public static void setLicense(String value) {
        license = value;
    }

    /** The SDK's check of the hosting activity; there is nothing to check here. */
    public static void checkActivity(Context context) {
    }

    public static void setNO_OFF(boolean value) {
        noOff = value;
    }

    public void setCipherKey(String key) {
        cipherKey = key;
    }

    public void setPublicKey(String key) {
        publicKey = key;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /** The pattern isMachReg2() checks the whole text against. */
    public void setMatchRegex(String regex) {
        matchRegex = regex;
    }

    /** The pattern each typed character must match to be taken. */
    public void setInputRegex(String regex) {
        inputRegex = regex;
        applyFilters();
    }

    public void setMaxLength(int length) {
        maxLength = length;
        applyFilters();
    }

    /** true: digits only, on the number pad. */
    public void useNumberPad(boolean numberPad) {
        setInputType(numberPad ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** Readies the keyboard; the system keyboard needs nothing. */
    public void initPassGuardKeyBoard() {
    }

    private void applyFilters() {
        InputFilter charFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    String c = String.valueOf(source.charAt(i));
                    if (c.matches(inputRegex)) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
        if (inputRegex != null && maxLength >= 0) {
            setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(maxLength)});
        } else if (inputRegex != null) {
            setFilters(new InputFilter[]{charFilter});
        } else if (maxLength >= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void StartPassGuardKeyBoard() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        keyboardShowing = true;
    }

    public boolean isKeyBoardShowing() {
        return keyboardShowing;
    }

    public void setKeyBoardHideAction(doAction action) {
        hideAction = action;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            keyboardShowing = true;
        } else {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            keyboardHidden();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            keyboardHidden();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private void keyboardHidden() {
        if (keyboardShowing) {
            keyboardShowing = false;
            if (hideAction != null) {
                hideAction.doActionFunction();
            }
        }
    }

    /** Shows the typed text in the clear, or masks it again. */
    public void switchText() {
        int selection = getSelectionEnd();
        setTransformationMethod(getTransformationMethod() instanceof PasswordTransformationMethod
                ? null : PasswordTransformationMethod.getInstance());
        setSelection(selection);
    }

    public void clear() {
        setText("");
    }

    public int getLength() {
        return getText().length();
    }

    /** Whether the whole text matches the pattern set with setMatchRegex (true when none is set). */
    public boolean isMachReg2() {
        return matchRegex == null || getText().toString().matches(matchRegex);
    }

    /** MD5 of the typed text, lower-case hex; empty for no text. */
    public String getMD5() {
        if (getText().length() == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getText().toString().getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getRSAAESCiphertext() {
        byte[] text = getText().toString().getBytes(UTF8);
        if (text.length == 0) {
            return "";
        }
        try {
            if (encrypt && publicKey != null) {
                byte[] aesKey = new byte[16];
                new SecureRandom().nextBytes(aesKey);
                byte[] body = aes(aesKey, text);
                String der = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
                PublicKey key = KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64.decode(der, Base64.DEFAULT)));
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.ENCRYPT_MODE, key);
                byte[] head = rsa.doFinal(aesKey);
                byte[] all = new byte[head.length + body.length];
                System.arraycopy(head, 0, all, 0, head.length);
                System.arraycopy(body, 0, all, head.length, body.length);
                return Base64.encodeToString(all, Base64.NO_WRAP);
            }
            if (encrypt && cipherKey != null) {
                byte[] key = cipherKey.getBytes(UTF8);
                if (key.length == 16 || key.length == 24 || key.length == 32) {
                    return Base64.encodeToString(aes(key, text), Base64.NO_WRAP);
                }
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("PassGuardEdit: encryption failed", e);
        }
        return getText().toString();
    }

    private static byte[] aes(byte[] key, byte[] text) throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return aes.doFinal(text);
    }
}
