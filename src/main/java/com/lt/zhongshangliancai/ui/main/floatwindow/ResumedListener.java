/*
 * Single-method callback interface whose onResumed is invoked by whichever code holds it.
 */
package com.lt.zhongshangliancai.ui.main.floatwindow;

interface ResumedListener {

    void onResumed();

}
