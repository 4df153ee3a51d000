// A plain stand-in for AndEngine's AccelerationInitializer: a new particle's acceleration.
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	private final float mAcceleration;

	public AccelerationInitializer(final float pAcceleration) {
		this.mAcceleration = pAcceleration;
	}
}
