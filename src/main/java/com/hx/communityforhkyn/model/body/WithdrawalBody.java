/*
 * Carries an id and a name for a withdrawal request, set only through the nested builder, whose
 * build() copies both into a new body; a value never passed to the builder stays null.
 */
package com.hx.communityforhkyn.model.body;

public class WithdrawalBody {
    private String id;
    private String name;

    public static final class WithdrawalBodyBuilder {
        private String id;
        private String name;

        private WithdrawalBodyBuilder() {
        }

        public static WithdrawalBodyBuilder aWithdrawalBody() {
            return new WithdrawalBodyBuilder();
        }

        public WithdrawalBodyBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public WithdrawalBodyBuilder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Each call returns a separate instance, so one builder can produce several bodies.
         */
        public WithdrawalBody build() {
            WithdrawalBody withdrawalBody = new WithdrawalBody();
            withdrawalBody.id = this.id;
            withdrawalBody.name = this.name;
            return withdrawalBody;
        }
    }
}
