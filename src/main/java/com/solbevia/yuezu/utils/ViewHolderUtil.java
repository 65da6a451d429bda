package com.solbevia.yuezu.utils;

/**
 * The row view cache under the name most adapters use; it is utils.ViewHolder.
 */
public class ViewHolderUtil {

    public static class ViewHolder extends com.solbevia.yuezu.utils.ViewHolder {
    }
}
