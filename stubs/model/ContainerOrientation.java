// Stand-in for a renamed container orientation enum (library piece the app carries): the constants ActionCallback maps.
package model;

public enum ContainerOrientation {
   HORIZONTAL,
   VERTICAL
}
