// A plain stand-in for AndEngine's entity classes: position, size, rotation, scale, colour, visibility, update handlers and children; nothing is drawn.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mRotation;
	private float mScale = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	/** True when the two bounds, each scaled about its centre, overlap. */
	public boolean collidesWith(final Entity pOther) {
		// Rotation is ignored here and in contains, unlike AndEngine's shapes, which test their
		// rotated corners.
		return Math.abs(this.centreX() - pOther.centreX()) < (this.mWidth * this.mScale + pOther.mWidth * pOther.mScale) / 2
				&& Math.abs(this.centreY() - pOther.centreY()) < (this.mHeight * this.mScale + pOther.mHeight * pOther.mScale) / 2;
	}

	/** True when the point lies in the scaled bounds. */
	public boolean contains(final float pX, final float pY) {
		return Math.abs(pX - this.centreX()) <= this.mWidth * this.mScale / 2 && Math.abs(pY - this.centreY()) <= this.mHeight * this.mScale / 2;
	}

	private float centreX() {
		return this.mX + this.mWidth / 2;
	}

	private float centreY() {
		return this.mY + this.mHeight / 2;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < this.mUpdateHandlers.size(); i++)
			this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		for(int i = 0; i < this.mChildren.size(); i++)
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
	}
}
