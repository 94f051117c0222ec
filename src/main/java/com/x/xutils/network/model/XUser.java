/*
 * Mirrors the logged-in user payload as nested beans: XUser holds a UserBean, and the UserBean
 * holds display fields and a list of RolesBean entries, each with a role name. The field names
 * match the payload keys, phonenumber included. No class here has setters or constructors, so
 * nothing in this code sets the fields, and any field left unset stays null.
 */
package com.x.xutils.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息 {user: {nickName, avatar, phonenumber, roles: [{roleName}]}}
 */
public class XUser implements Serializable {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private String avatar;
        private String nickName;
        private String phonenumber;
        private List<RolesBean> roles;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public List<RolesBean> getRoles() {
            return roles;
        }

        public static class RolesBean implements Serializable {
            private String roleName;

            public String getRoleName() {
                return roleName;
            }
        }
    }
}
