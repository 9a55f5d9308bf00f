package model;

/**
 * One notification from K.PartyNotificationDetailsA: its text and the date it was sent.
 */
public class PartyNotificationDetailsA {

    private String Notification;
    private String Date;

    public PartyNotificationDetailsA(String notification, String date) {
        Notification = notification;
        Date = date;
    }

    public String getNotification() {
        return Notification;
    }

    public String getDate() {
        return Date;
    }
}
