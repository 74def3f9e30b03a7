/*
 * Stand-in for the Acp permission library (com.mylhyl.acp): the permissions to ask for and the
 * texts of its rationale and denied dialogs.
 */
package com.mylhyl.acp;

public class AcpOptions {
    String[] permissions;
    String deniedMessage;
    String deniedCloseBtn;
    String deniedSettingBtn;
    String rationalMessage;
    String rationalBtn;

    public static class Builder {
        /**
         * Unset texts stay null in this stub, leaving dialogs unlabelled, unlike the library's
         * builder, which starts from default texts.
         */
        private final AcpOptions options = new AcpOptions();

        public Builder setPermissions(String... permissions) {
            options.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(String text) {
            options.deniedMessage = text;
            return this;
        }

        public Builder setDeniedCloseBtn(String text) {
            options.deniedCloseBtn = text;
            return this;
        }

        public Builder setDeniedSettingBtn(String text) {
            options.deniedSettingBtn = text;
            return this;
        }

        public Builder setRationalMessage(String text) {
            options.rationalMessage = text;
            return this;
        }

        public Builder setRationalBtn(String text) {
            options.rationalBtn = text;
            return this;
        }

        public AcpOptions build() {
            return options;
        }
    }
}
