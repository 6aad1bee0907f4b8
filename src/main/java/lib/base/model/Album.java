/*
 * Album record whose field keys are the AlbumField constants, given to EnumEntity.
 */
package lib.base.model;

import lib.ys.model.EnumEntity;

/**
 * 相册
 */
public class Album extends EnumEntity<Album.AlbumField> {

    public enum AlbumField {
        name, count, photos, firstPhotoId
    }

}
