// A plain stand-in for AndEngine's IParticleModifier: what a particle system changes over a particle's life.
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
