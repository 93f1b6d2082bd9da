/*
 * Keeps one process-wide stack of activities. Callers push onto it with addActivity, then remove
 * an entry, finish one by class, or read the top. The stack is a static field that addActivity
 * creates lazily, so addActivity has to run before the other methods touch it.
 */
package unnamed;

import android.app.Activity;

import com.qualavia.healthcard.base.BaseActivity;

import java.util.Stack;

/**
 *  所有Activity管理
 */
public class ActivityStack {

	private static Stack<Activity> activityStack;
	private static ActivityStack instance = new ActivityStack();

	public static ActivityStack getInstance() {
		
		if (instance == null){
			synchronized (ActivityStack.class) {
				if (instance == null)
					instance = new ActivityStack();
			}
		}
		return instance;
	}
	
	/**
	 * 移除一个，不强行关闭
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Class<? extends Activity> clazz) {
		for (int i = 0; i < activityStack.size(); i++) {
			Activity activity = (Activity) activityStack.get(i);
			// Only the first entry whose exact class equals clazz is removed and finished.
			// Subclasses do not match, and later instances of the same class stay on the stack.
			if (activity != null && activity.getClass().equals(clazz)) {
				removeActivity(activity);
				activity.finish();
				break;
			}
		}
	}


	/**
	 *  获取当前Activity（堆栈中最后一个压入的）
	 */
	public  BaseActivity getTopActivity(){
		// An empty stack throws. The cast below also requires the most recently added activity to
		// be a BaseActivity.
		if(activityStack.empty()){
			throw new RuntimeException();
		}
		return (BaseActivity) activityStack.lastElement();
	}


	/**
	 *  保存当前Activity
	 */
	public void addActivity(Activity activity) {
		if(activityStack == null){
		    activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
	}

}
