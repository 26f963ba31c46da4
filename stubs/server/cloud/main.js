// Cloud Code of the stand-in backend for the Dalite app on this machine.
// sendPush: the app's push sender calls it to notify one user; the push goes to
// that user's installations through the server's recording push adapter.

Parse.Cloud.define('sendPush', async request => {
  const { toUserId, type, text, fromUserId, fromName } = request.params;
  const toUser = new Parse.User();
  toUser.id = toUserId;
  const where = new Parse.Query(Parse.Installation).equalTo('user', toUser);
  await Parse.Push.send(
    { where, data: { alert: text, type, senderId: fromUserId, title: fromName } },
    { useMasterKey: true }
  );
  return 'sent';
});

// Parse Server pushes only to installations that have a deviceToken; the app
// has no push service here, so an installation saved without one gets a
// stand-in token and can still be targeted.
Parse.Cloud.beforeSave(Parse.Installation, request => {
  const installation = request.object;
  if (!installation.get('deviceToken')) {
    installation.set('deviceToken', 'stand-in-' + (installation.get('installationId') || Date.now()));
  }
});
