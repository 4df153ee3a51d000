// A plain stand-in for AndEngine's PhysicsHandler: moves its entity by velocity and changes velocity by acceleration.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationY;

	public PhysicsHandler(final Entity pEntity) {
		this.mEntity = pEntity;
	}

	/**
	 * This stub moves by the old velocity before adding acceleration; AndEngine's PhysicsHandler
	 * adds acceleration first, then moves.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
		this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
	}

	public void reset() {
		this.mVelocityX = this.mVelocityY = this.mAccelerationY = 0;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		this.mVelocityY = pVelocityY;
	}

	public void setVelocity(final float pVelocity) {
		this.mVelocityX = this.mVelocityY = pVelocity;
	}

	public float getVelocityY() {
		return this.mVelocityY;
	}

	public void setAccelerationY(final float pAccelerationY) {
		this.mAccelerationY = pAccelerationY;
	}
}
