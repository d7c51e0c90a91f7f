/*
 * Retry action for the loading view: it reruns loadData on the fragment.
 */
package com.elnomex.app.ui.recruitment.talentpool;

//添加动作重加载数据
final class RetryRunnable
    implements Runnable
{

    public void run()
    {
        owner.loadData();
    }

    RetryRunnable(EvaluateFragment fragment)
    {
        super();
        owner = fragment;
    }

    final EvaluateFragment owner;
}
