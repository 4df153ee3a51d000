// A plain stand-in for AndEngine's IParticleInitializer: what a particle system sets on a new particle.
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
