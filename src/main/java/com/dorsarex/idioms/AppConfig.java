/*
 * Holds the build edition, parsed once from a fixed string.
 */
package com.dorsarex.idioms;

public class AppConfig {
    public enum Edition {
        QA,
        KEY,
        MARKET;

        /**
         * Matches constant names without regard to case; unknown or null text returns QA.
         */
        public static Edition fromString(String text) {
            for (Edition e : Edition.values()) {
                if (e.toString().equalsIgnoreCase(text)) {
                    return e;
                }
            }

            return QA;
        }
    }

    public static Edition edition = Edition.fromString("MARKET");
    public static final String VALIDATE_PACKAGE = "com.dorsarex.validate";
}
