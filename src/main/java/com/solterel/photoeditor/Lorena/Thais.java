package com.solterel.photoeditor.Lorena;

/**
 * Element type of Cristina's frame list.
 */
public class Thais {
}
