/*
 * Runs under Robolectric and checks each library call against fixed inputs, one test per account
 * flow: phone format, ID number format and the password digest.
 */
package com.bellemex.applibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules registration, card binding, login and the login-password change rest on. Their callers
 * (RegisterPresenter, BindBankCardActivity, AuthenticationActivity, LoginPresenter, PasswordModel)
 * don't compile yet, so the checks run here on the library the callers use, the way they use it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void registrationAndCardBindingAcceptOnlyMobileNumbers() {
        // Accepted: 11 digits starting with 13 or 19. Rejected: a 12 prefix, 10 or 12 digits, a
        // letter, and the empty string.
        assertTrue(PhoneUtils.isValidPhone("13812345678"));
        assertTrue(PhoneUtils.isValidPhone("19912345678"));
        assertFalse(PhoneUtils.isValidPhone("12812345678"));
        assertFalse(PhoneUtils.isValidPhone("1381234567"));
        assertFalse(PhoneUtils.isValidPhone("138123456789"));
        assertFalse(PhoneUtils.isValidPhone("1381234567a"));
        assertFalse(PhoneUtils.isValidPhone(""));
    }

    @Test
    public void authenticationAcceptsOnlyWellFormedIdNumbers() {
        // The 18-character form may end in X in either case; the 15-digit form is accepted too.
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        assertTrue(IdCardUtils.isValidIdCard("440304199001011233"));
        assertTrue(IdCardUtils.isValidIdCard("110105491231002"));
        // wrong check digit
        assertFalse(IdCardUtils.isValidIdCard("440304199001011234"));
        // no such birth date
        assertFalse(IdCardUtils.isValidIdCard("440304199002301234"));
        // Sixteen digits fits neither length, and A is not allowed as the last character.
        assertFalse(IdCardUtils.isValidIdCard("4403041990010112"));
        assertFalse(IdCardUtils.isValidIdCard("44030419900101123A"));
    }

    /**
     * Both results are lowercased before comparing, so the digests must match but their hex case
     * need not.
     */
    @Test
    public void passwordChangeMatchesTheDigestRegistrationAndLoginStored() {
        // RegisterPresenter and LoginPresenter store/send this value
        String stored = new Encryptor().encrypt("secret123").toLowerCase();
        // PasswordModel compares the typed original password with the stored one this way
        assertEquals(stored, new StringEncoder().encode("secret123").toLowerCase());
        // One changed character must give a different digest, so the match above is not a constant
        // result.
        assertNotEquals(stored, new StringEncoder().encode("secret124").toLowerCase());
        assertNotEquals("secret123", stored);
        // After lowercasing, the digest is exactly 32 hex characters.
        assertTrue(stored.matches("[0-9a-f]{32}"));
    }
}
