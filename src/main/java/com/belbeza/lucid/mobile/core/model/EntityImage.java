/*
 * Maps a row of the entity_image table onto Image, adding a foreign reference to the owning Entity
 * and the image file's size in bytes. ORMLite stores the foreign Entity as its id in the entity_id
 * column. toString reports that id, or -1 when no entity is attached, next to the caption,
 * filename and position inherited from Image.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.EntityImageDaoImpl;

/**
 * Entity image that extends the image class.
 */
@DatabaseTable(tableName = "entity_image", daoClass = EntityImageDaoImpl.class)
public class EntityImage extends Image {

    // Field names.
    public static final String ENTITY_ID_FIELD = "entity_id";
    public static final String FILE_SIZE_FIELD = "file_size";

    // The column field that contains the id of the image's entity.
    @DatabaseField(columnName = ENTITY_ID_FIELD, foreign = true)
    private Entity entity;

    // The byte size of the image file.
    @DatabaseField(columnName = FILE_SIZE_FIELD)
    private int fileSize = -1;

    /**
     * For an object read by ORMLite, this foreign Entity normally has only its id filled in. Its
     * other fields need a refresh through its DAO before use.
     */
    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity parent) {
        entity = parent;
    }

    /**
     * Returns -1 when the size was never set, because the field starts at -1.
     */
    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        String id = "id=" + getId();
        // caption, filename and position are protected fields inherited from Image.
        String caption = ",caption=" + this.caption;
        String fileName = ",filename=" + this.filename;
        String position = ",position=" + this.position;
        String fileSize = ",fileSize=" + this.fileSize;
        // The null check avoids a NullPointerException for an image with no entity attached and
        // prints -1 in that case.
        String entityId = ",entity_id=" + ((this.entity != null) ? this.entity.getId() : -1);

        builder.append(EntityImage.class.getSimpleName()).append("[")
                .append(id)
                .append(caption)
                .append(fileName)
                .append(position)
                .append(fileSize)
                .append(entityId)
                .append("]");

        return builder.toString();
    }
}
