// Stand-in for the iFlytek speech SDK's InitListener: told the recogniser's start-up code (0 = ok).
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
