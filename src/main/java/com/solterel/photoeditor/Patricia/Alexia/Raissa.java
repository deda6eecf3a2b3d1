package com.solterel.photoeditor.Patricia.Alexia;

/**
 * Type of Cristina's frame adapter.
 */
public class Raissa {
}
