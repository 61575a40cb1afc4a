/*
 * Wraps RegisterUser, which holds the sign-up details: e-mail, password, its confirmation and
 * first and last name, all set once by the constructor.
 */
package com.ixbetia.loginsystem.request;

public class RegisterRequest {
    /**
     * Field names use snake case, for example first_name, and the getters keep it as getFirst_name
     * and getLast_name.
     */
    public static class RegisterUser {
        private String email;
        private String password;
        /**
         * confirm has no getter here; it is only carried in the object.
         */
        private String confirm;
        private String first_name;
        private String last_name;

        public RegisterUser(String email, String password, String confirm, String first_name, String last_name) {
            this.email = email;
            this.password = password;
            this.confirm = confirm;
            this.first_name = first_name;
            this.last_name = last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }
    }
}
