/*
 * Callbacks for cancel, index selection and two item events taking four or six arguments. Each
 * default forwards by position: onFailure runs onCancel, onSuccess(int) runs onSelect,
 * onSpecialMemberType feeds onItemClick, and onIncompleteMember feeds onItemLongClick, with uid
 * and accessToken going into its last two slots.
 */
package com.ixvinix.myair.check.listener;

public interface ResponseListener {
    void onCancel();
    void onSelect(int index);

    void onItemClick(int position, String id, String title, String type);

    void onItemLongClick(int position, String id, String title, String type, String extra1, String extra2);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    default void onSuccess(int request) {
        onSelect(request);
    }

    default void onSpecialMemberType(int request, String memberType, String errorCode, String errorMessage) {
        onItemClick(request, memberType, errorCode, errorMessage);
    }

    default void onIncompleteMember(int request, String memberType, String errorCode, String errorMessage, String uid, String accessToken) {
        onItemLongClick(request, memberType, errorCode, errorMessage, uid, accessToken);
    }
}
