// A plain stand-in for AndEngine's MusicManager: the engine hands it to MusicFactory.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
