/*
 * Holds the settings of one key as a serializable bean: an id, name, version, title and media
 * path, two flags for misints and uncerts, a matching type, a set of feature switches with their
 * defaults, and the paths of the about, glossary, how-to, terms and tutorial content. Each field
 * is read and written through its own getter and setter with no checks, and toString gathers every
 * field into a single line.
 */
package com.belbeza.lucid.mobile.app.model.keys;

import com.belbeza.lucid.mobile.core.PlayerKey.MatchingType;

import java.io.Serializable;

/**
 * Implements Serializable; every field is a String, an Integer or a primitive, so each one is
 * written out when a key is serialized.
 */
public class Key implements Serializable {

    /**
     * Boxed, so it stays null until a key is given an id; Keys.getKey unboxes it when comparing
     * with an int id.
     */
    private Integer id;
    private String name;
    private int version;
    private String title;
    private String mediaPath;
    /**
     * Both flags default to true for a key made with the no-argument constructor; only their
     * setters turn them off.
     */
    private boolean allowMisints = true;
    private boolean retainUncerts = true;
    /**
     * Starts as MatchingType.ANY_STATE; kept as a plain int, so setMatchingType stores any value
     * without checking it against the MatchingType constants.
     */
    private int matchingType = MatchingType.ANY_STATE;
    /**
     * Feature switches: about and best are on by default, and every other enable flag is off until
     * set.
     */
    private boolean enableAbout = true;
    private boolean enableBest = true;
    private boolean enableDifferences = false;
    private boolean enableGlossary = false;
    private boolean enableHistory = false;
    private boolean enableHowto = false;
    private boolean enableReporting = false;
    private boolean enableTerms = false;
    private boolean enableTutorial = false;
    /**
     * Content paths are null until set; nothing here ties a path to its enable flag, so a feature
     * can be switched on while its path is still null.
     */
    private String aboutPath;
    private String glossaryPath;
    private String howToPath;
    private String termsPath;
    private String tutorialPath;

    /**
     * Leaves every field at its declared default; the setters fill in the rest.
     */
    public Key() {
        // empty...
    }

    /**
     * Returns null for a key whose id has never been set.
     */
    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(final String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public boolean getAllowMisints() {
        return allowMisints;
    }

    public void setAllowMisints(final boolean allow) {
        this.allowMisints = allow;
    }

    public boolean getRetainUncerts() {
        return retainUncerts;
    }

    public void setRetainUncerts(final boolean retain) {
        this.retainUncerts = retain;
    }

    public int getMatchingType() {
        return matchingType;
    }

    public void setMatchingType(int matchingType) {
        this.matchingType = matchingType;
    }

    public boolean getEnableAbout() {
        return enableAbout;
    }

    public void setEnableAbout(final boolean enable) {
        this.enableAbout = enable;
    }

    public boolean getEnableBest() {
        return enableBest;
    }

    public void setEnableBest(final boolean enable) {
        this.enableBest = enable;
    }

    public boolean getEnableDifferences() {
        return enableDifferences;
    }

    public void setEnableDifferences(final boolean enable) {
        this.enableDifferences = enable;
    }

    public boolean getEnableGlossary() {
        return enableGlossary;
    }

    public void setEnableGlossary(final boolean enable) {
        this.enableGlossary = enable;
    }

    public boolean getEnableHistory() {
        return enableHistory;
    }

    public void setEnableHistory(final boolean enable) {
        this.enableHistory = enable;
    }

    public boolean getEnableHowto() {
        return enableHowto;
    }

    public void setEnableHowto(final boolean enable) {
        this.enableHowto = enable;
    }

    public boolean getEnableReporting() {
        return enableReporting;
    }

    public void setEnableReporting(final boolean enable) {
        this.enableReporting = enable;
    }

    public boolean getEnableTerms() {
        return enableTerms;
    }

    public void setEnableTerms(final boolean enable) {
        this.enableTerms = enable;
    }

    public boolean getEnableTutorial() {
        return enableTutorial;
    }

    public void setEnableTutorial(final boolean enable) {
        this.enableTutorial = enable;
    }

    public String getAboutPath() {
        return aboutPath;
    }

    public void setAboutPath(final String path) {
        this.aboutPath = path;
    }

    public String getGlossaryPath() {
        return glossaryPath;
    }

    public void setGlossaryPath(final String path) {
        this.glossaryPath = path;
    }

    public String getHowToPath() {
        return howToPath;
    }

    public void setHowToPath(final String path) {
        this.howToPath = path;
    }

    public String getTermsPath() {
        return this.termsPath;
    }

    public void setTermsPath(final String path) {
        this.termsPath = path;
    }

    public String getTutorialPath() {
        return this.tutorialPath;
    }

    public void setTutorialPath(final String path) {
        this.tutorialPath = path;
    }

    @Override
    public String toString() {
        // Builds Key[id=...,name=...,...] with fields joined by commas and no spaces; null fields
        // print as null, and enableHowto is listed before enableHistory.
        StringBuilder builder = new StringBuilder("Key[");
        builder.append("id=").append(id);
        builder.append(",name=").append(name);
        builder.append(",version=").append(version);
        builder.append(",title=").append(title);
        builder.append(",mediaPath=").append(mediaPath);
        builder.append(",allowMisints=").append(allowMisints);
        builder.append(",retainUncerts=").append(retainUncerts);
        builder.append(",matchingType=").append(matchingType);
        builder.append(",enableAbout=").append(enableAbout);
        builder.append(",enableBest=").append(enableBest);
        builder.append(",enableDifferences=").append(enableDifferences);
        builder.append(",enableGlossary=").append(enableGlossary);
        builder.append(",enableHowto=").append(enableHowto);
        builder.append(",enableHistory=").append(enableHistory);
        builder.append(",enableReporting=").append(enableReporting);
        builder.append(",enableTerms=").append(enableTerms);
        builder.append(",enableTutorial=").append(enableTutorial);
        builder.append(",aboutPath=").append(aboutPath);
        builder.append(",glossaryPath=").append(glossaryPath);
        builder.append(",howToPath=").append(howToPath);
        builder.append(",termsPath=").append(termsPath);
        builder.append(",tutorialPath=").append(tutorialPath);
        builder.append("]");
        return builder.toString();
    }
}
