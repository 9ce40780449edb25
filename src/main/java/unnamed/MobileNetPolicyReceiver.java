/*
 * Broadcast receiver that applies a mobile-network policy to one app. It reads the package name
 * and the permit and remind flags from the intent, picks a forbid or permit strategy, and runs it
 * on that package. Strategies are cached per MobileNetAppPolicy key in the mediator's map behind
 * soft references. One instance is reused across broadcasts until the garbage collector clears it;
 * then a fresh one is created and stored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.vpnmaster.service.app.ForbidMobileNetAppStrategy;
import com.qihoo.vpnmaster.service.app.IMobileNetAppStrategy;
import com.qihoo.vpnmaster.service.app.MobileNetMediator;
import com.qihoo.vpnmaster.service.app.PermitMobileNetAppStrategy;

import java.lang.ref.SoftReference;

/**
 * 专用于处理联网策略的接收器
 * 
 * 
 */
public class MobileNetPolicyReceiver extends BroadcastReceiver {

	private MobileNetMediator mediator;

	public MobileNetPolicyReceiver(MobileNetMediator mediator) {
		super();
		this.mediator = mediator;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String appname = null;
		boolean isPermit = false;
		boolean isRemind = false;
		
		// If reading the extras throws, the defaults stay: null package name, not permitted, no
		// reminder. The forbid strategy then runs.
		try {
			appname = intent.getStringExtra("app_packgename_mark");
			isPermit = intent.getBooleanExtra("is_permit_mark", false);
			isRemind = intent.getBooleanExtra("is_remind_mark", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		IMobileNetAppStrategy policy;
		MobileNetAppPolicy strategyName = 
				isPermit ? MobileNetAppPolicy.PERMIT : MobileNetAppPolicy.KEEP_FORBID;

		SoftReference<IMobileNetAppStrategy> policyReference = 
				(SoftReference<IMobileNetAppStrategy>) MobileNetMediator.getStrategyFlyWeight(mediator).get(strategyName);
		
		// A missing map entry and a cleared soft reference both leave policy null, which leads to
		// a new instance.
		if (policyReference != null) {
			policy = policyReference.get();
		} else {
			policy = null;
		}

		/*
		 * 如果policy为null，则进行初始化必需属性；否则是更新属性
		 */
		if (policy == null) {
			switch (strategyName) {
			case KEEP_FORBID:
				policy = new ForbidMobileNetAppStrategy(context, isRemind);
				break;
			case PERMIT:
				policy = new PermitMobileNetAppStrategy(context, mediator);
				break;
			default:
				break;
			}

			/*
			 * 存放到享元模式的策略缓存中
			 */
			MobileNetMediator.getStrategyFlyWeight(mediator).put(strategyName,
					new SoftReference<IMobileNetAppStrategy>(policy));
		}

		// Cached and new instances alike are reset and given the remind flag and mediator again. A
		// reused strategy therefore gets the current broadcast's values rather than those it was
		// built with.
		policy.reset();

		if (policy instanceof ForbidMobileNetAppStrategy) {
			ForbidMobileNetAppStrategy temp = (ForbidMobileNetAppStrategy) policy;
			temp.setRemind(isRemind);
			temp.setMediator(mediator);
		} else if (policy instanceof PermitMobileNetAppStrategy) {
			PermitMobileNetAppStrategy temp = (PermitMobileNetAppStrategy) policy;
			temp.setMediator(mediator);
		}

		policy.handlerForbiddenMobileNetApp(appname);
	}

}
