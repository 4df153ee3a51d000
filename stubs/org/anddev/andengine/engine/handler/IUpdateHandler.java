// A plain stand-in for AndEngine's IUpdateHandler: run on each engine update with the seconds elapsed.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
