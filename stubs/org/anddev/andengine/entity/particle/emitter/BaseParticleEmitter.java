// A plain stand-in for AndEngine's BaseParticleEmitter: the point that particles would come from.
package org.anddev.andengine.entity.particle.emitter;

public class BaseParticleEmitter {
	private float mCenterX, mCenterY;

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
