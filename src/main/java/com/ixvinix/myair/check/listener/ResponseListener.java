package com.ixvinix.myair.check.listener;

public interface ResponseListener {
    void onCancel();
    void onSelect(int index);

    void onItemClick(int position, String id, String title, String type);

    void onItemLongClick(int position, String id, String title, String type, String extra1, String extra2);
}
