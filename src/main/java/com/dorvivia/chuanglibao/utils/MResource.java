package com.dorvivia.chuanglibao.utils;

import android.content.Context;

/**
 * 根据资源名称获取资源id(代替R)
 */
public class MResource {

    /**
     * @param className resource type such as "id", "layout", "string", "drawable"
     * @return the id, or 0 when no resource of that type and name exists
     */
    public static int getIdByName(Context context, String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
